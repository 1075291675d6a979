/*
 * Callback interface that is passed the previous and the new RuleBase whenever ruleChanged is
 * invoked.
 */
package com.tf.drawing;

public interface RuleListener {

    public void ruleChanged(RuleBase oldRule, RuleBase newRule);
}
