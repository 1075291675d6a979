package com.tf.drawing;

import java.util.ArrayList;
import java.util.List;

/**
 * The connector rules of a drawing: which shapes each connector joins. Listeners are told of
 * every rule added, removed or changed.
 */
public class ConnectorList {
    private final List rules = new ArrayList();
    private final List listeners = new ArrayList();

    public void addListener(RuleListener l) {
        listeners.add(l);
    }

    public void removeListener(RuleListener l) {
        listeners.remove(l);
    }

    private void fireRuleChanged(RuleBase oldRule, RuleBase newRule) {
        for (Object l : listeners.toArray())
            ((RuleListener) l).ruleChanged(oldRule, newRule);
    }

    public void addRule(RuleBase rule) {
        rules.add(rule);
        fireRuleChanged(null, rule);
    }

    public void removeRule(RuleBase rule) {
        for (int i = 0; i < rules.size(); i++) {
            RuleBase r = (RuleBase) rules.get(i);
            if (r == rule || (r instanceof Rule && ((Rule) r).matches(rule))) {
                rules.remove(i);
                fireRuleChanged(r, null);
                return;
            }
        }
    }

    /** @return the rule of the connector with the given shape id, or null */
    public Rule getRule(long connectorId) {
        for (Object r : rules)
            if (r instanceof Rule && ((Rule) r).getConnector() == connectorId)
                return (Rule) r;
        return null;
    }

    /** replaces the rule of the same connector with a copy of the given one */
    public void updateRule(Rule rule) {
        Rule old = getRule(rule.getConnector());
        RuleBase copy = rule.copy();
        if (old != null)
            rules.set(rules.indexOf(old), copy);
        else
            rules.add(copy);
        fireRuleChanged(old, copy);
    }
}
