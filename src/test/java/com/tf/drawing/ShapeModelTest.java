/*
 * Exercises the shape property model: values set, read and cleared with events to listeners,
 * format objects merged into what a shape stores, groups whose children are anchored by fractions
 * of the group bounds, the shape list's add, insert, replace and remove events with selection, and
 * the connector rule list with its change listener.
 */
package com.tf.drawing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.tf.drawing.util.ShapeUtil;

class ShapeModelTest {

    private static List<DrawingModelEvent> listen(ShapeProperties shape) {
        List<DrawingModelEvent> events = new ArrayList<>();
        shape.addListener(events::add);
        return events;
    }

    @Test
    void shapePropertySetReadClearTellsListeners() {
        AutoShape shape = new AutoShape();
        List<DrawingModelEvent> events = listen(shape);
        assertFalse(shape.isLockAspectRatio());                      // default from the key
        shape.setRotation(45);
        assertEquals(45.0, shape.getRotation());
        assertEquals(ShapeProperties.rotation, events.get(0).getKey());
        // An equal value fires no event, which is why the count stays at one.
        shape.setRotation(45);                                       // same value: no change
        assertEquals(1, events.size());
        // Clearing drops the stored value: the getter falls back to the default and the event
        // carries the removed 45, not the new value.
        shape.clearProperty(ShapeProperties.rotation);
        assertEquals(0.0, shape.getRotation());
        assertEquals(45.0, events.get(1).getValue());                // the previous value
        shape.setLockAspectRatio(false);                             // the default is not stored
        assertFalse(shape.hasProperty(ShapeProperties.lockAspectRatio));
    }

    @Test
    void keyedListenerHearsOnlyItsKey() {
        AutoShape shape = new AutoShape();
        List<DrawingModelEvent> events = new ArrayList<>();
        // A keyed listener gets only flipH events, so the flipV change adds nothing.
        shape.addPropertyListener(ShapeProperties.flipH, events::add);
        shape.setFlipV(true);
        shape.setFlipH(true);
        assertEquals(1, events.size());
        assertEquals(ShapeProperties.flipH, events.get(0).getKey());
        shape.clearChanges();                                        // removes the keyed listeners too
        // With the keyed listener gone this change goes unrecorded and the count stays at one.
        shape.setFlipH(false);
        assertEquals(1, events.size());
    }

    @Test
    void formatPropertyIsMergedAndDefaultsStayShared() {
        AutoShape shape = new AutoShape();
        List<DrawingModelEvent> events = listen(shape);
        assertTrue(shape.getFillFormat().isFilled());
        FillFormat patch = new FillFormat(false);
        patch.setFilled(false);
        // Only the attributes set on the patch change the stored fill, and one FILL_FORMAT event
        // is fired.
        shape.setFillFormat(patch);
        assertFalse(shape.getFillFormat().isFilled());
        assertEquals(ShapeProperties.FILL_FORMAT, events.get(0).getKey());
        patch.setFilled(true);                                       // the shape holds a copy
        assertFalse(shape.getFillFormat().isFilled());
        LineFormat line = new LineFormat(false);
        line.setLineWeight(3);
        shape.setLineFormat(line);
        line = new LineFormat(false);
        line.setDashStyle(2);
        shape.setLineFormat(line);                                   // merged into the stored one
        // The weight from the first set and the dash style from the second both survive: a later
        // set adds the attributes it carries without wiping earlier ones.
        assertEquals(3.0, shape.getLineFormat().getLineWeight());
        assertEquals(2, shape.getLineFormat().getDashStyle());
        assertTrue(new AutoShape().getFillFormat().isFilled());       // the default is untouched
        shape.setLineFormat(null);                                   // cleared: the default again
        assertFalse(shape.hasProperty(ShapeProperties.LINE_FORMAT));
        // Clearing through null fires an event under the same key, so it is the last one recorded.
        assertEquals(ShapeProperties.LINE_FORMAT, events.get(events.size() - 1).getKey());
    }

    @Test
    void formatRefusedWhereTheShapeDoesNotTakeIt() {
        AutoShape shape = new AutoShape();
        // With fill switched off for this shape, a fill format is not stored at all.
        shape.setFillOK(false);
        FillFormat fill = new FillFormat(false);
        fill.setFilled(false);
        shape.setFillFormat(fill);
        assertFalse(shape.hasProperty(ShapeProperties.FILL_FORMAT));
        LineFormat arrows = new LineFormat(false);
        arrows.setEndArrowStyle(1);
        arrows.setLineWeight(2);
        shape.setLineFormat(arrows);                                 // arrows only where arrowOK
        // Only the arrow style is dropped; the weight set in the same format is still kept.
        assertEquals(0, shape.getLineFormat().getEndArrowStyle());
        assertEquals(2.0, shape.getLineFormat().getLineWeight());
    }

    @Test
    void groupHoldsChildrenAnchoredToItsBounds() {
        GroupShape group = new GroupShape();
        AutoShape a = new AutoShape();
        Rectangle groupBounds = new Rectangle(100, 100, 200, 100);
        Rectangle childBounds = new Rectangle(150, 120, 50, 40);
        // Within the 200 by 100 group at (100,100) the child starts 0.25 of the width across and
        // 0.2 of the height down, and spans 0.25 by 0.4.
        a.setAnchor(new ChildAnchor(ShapeUtil.toRelativeRect(groupBounds, childBounds)));
        group.addShape(a);
        // Adding to the group makes the group the child's formatting source; the child is one
        // level deep and the group is its top group.
        assertSame(group, a.getFormatting());
        assertEquals(1, ShapeUtil.getContainerLevel(a));
        assertSame(group, ShapeUtil.getTopGroup(a));
        assertEquals(childBounds, ((ChildAnchor) a.getAnchor()).toRectangle(groupBounds));
        // In a 200 by 200 box at the origin the same fractions give x = 0.25 × 200 = 50, y = 0.2 ×
        // 200 = 40, width 50 and height 0.4 × 200 = 80.
        assertEquals(new Rectangle(50, 40, 50, 80),                  // the group moved and doubled its height
                ((ChildAnchor) a.getAnchor()).toRectangle(new Rectangle(0, 0, 200, 200)));
        // The copy is deep: its child is a new shape whose formatting source is the copied group,
        // and removing the original child leaves the copy's count at 1.
        GroupShape copy = (GroupShape) group.copy();
        assertNotSame(a, copy.getChild(0));
        assertSame(copy, copy.getChild(0).getFormatting());
        group.getChildList().removeShape(a);
        assertEquals(0, group.getChildCount());
        assertEquals(1, copy.getChildCount());
    }

    @Test
    void shapeListTellsListenersAndKeepsSelection() {
        ShapeCollection list = new ShapeCollection();
        List<ShapeEvent> events = new ArrayList<>();
        list.addShapeListener(events::add);
        AutoShape a = new AutoShape(), b = new AutoShape(), c = new AutoShape(), d = new AutoShape();
        list.add(a);
        list.add(b);
        // Inserting c at 0 shifts a and b along, giving c, a, b; the third event reports index 0.
        list.insertAt(0, c);
        assertEquals(0, list.indexOf(c));
        assertEquals(ShapeEvent.ADDED, events.get(2).getEventType());
        assertEquals(0, events.get(2).getIndex());
        // Index 2 holds b after the insert, and the REPLACED event names the shape taken out, not
        // d.
        list.set(2, d);                                              // replaced b
        assertSame(b, events.get(3).getShape());
        assertEquals(ShapeEvent.REPLACED, events.get(3).getEventType());
        // a sits at index 1 between c and d, which the REMOVED event reports along with the list
        // it left.
        list.removeShape(a);
        assertEquals(ShapeEvent.REMOVED, events.get(4).getEventType());
        assertEquals(1, events.get(4).getIndex());
        assertSame(list, events.get(4).getList());
        c.setSelected(true);
        assertEquals(1, list.getSelectedShapes().size());
        list.setSelected(false);
        assertEquals(0, list.getSelectedShapes().size());
    }

    @Test
    void connectorRulesAreAddedFoundChangedAndRemoved() {
        ConnectorList rules = new ConnectorList();
        List<RuleBase[]> changes = new ArrayList<>();
        // Each add, update and remove records one (old, new) pair, three in all.
        rules.addListener((oldRule, newRule) -> changes.add(new RuleBase[] {oldRule, newRule}));
        Rule rule = new Rule(1);
        rule.setConnector(7);
        rule.setShapeA(1);
        rules.addRule(rule);
        assertSame(rule, rules.getRule(7));
        assertNull(rules.getRule(8));
        Rule moved = (Rule) rule.copy();
        moved.setShapeB(2);
        // The copy keeps connector id 7, so updateRule replaces the stored rule; the change pairs
        // the old rule with the new one.
        rules.updateRule(moved);
        assertEquals(2, rules.getRule(7).getShapeB());
        assertSame(rule, changes.get(1)[0]);
        // Removing reports a null new rule and leaves no rule for connector 7.
        rules.removeRule(rules.getRule(7));
        assertNull(rules.getRule(7));
        assertNull(changes.get(2)[1]);
        assertEquals(3, changes.size());
    }
}
