// Stand-in for com.tf.common.control.TFSpinControl of the maker's shared library: a numeric field with up/down
// arrows. An optional SpinnerNumberModel gives start value, min, max and step; a unit text follows the number.
// Typing (Enter or leaving the field) and the arrows change the value and notify the value and change listeners;
// setValue does not notify (callers use fireValueChanged). A blank control shows no number.
package com.tf.common.control;

import com.tf.common.control.event.ValueChangeEvent;
import com.tf.common.control.event.ValueChangeListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicArrowButton;

public class TFSpinControl extends JPanel {
    /** The number field; its own action listeners run after the typed value is taken. */
    public JTextField textField = new JTextField(6) {
        protected void fireActionPerformed() {
            commit();
            super.fireActionPerformed();
        }
    };
    private final JButton up = new BasicArrowButton(SwingConstants.NORTH);
    private final JButton down = new BasicArrowButton(SwingConstants.SOUTH);
    private final DecimalFormat format = new DecimalFormat("0.##");
    private SpinnerNumberModel model;
    private String unit = "";
    private double value;
    private boolean blank;

    public TFSpinControl() {
        super(new BorderLayout());
        JPanel arrows = new JPanel(new GridLayout(2, 1));
        arrows.setPreferredSize(new Dimension(14, 1));
        arrows.add(up);
        arrows.add(down);
        add(textField, BorderLayout.CENTER);
        add(arrows, BorderLayout.EAST);
        up.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                step(1);
            }
        });
        down.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                step(-1);
            }
        });
        textField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                commit();
            }
        });
        setValue(0);
    }

    public void setModel(SpinnerNumberModel model) {
        this.model = model;
        setValue(((Number) model.getValue()).doubleValue());
    }

    public void setUnit(String unit) {
        this.unit = unit;
        setBlank(blank);
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
        setBlank(false);
    }

    public boolean isBlank() {
        return blank;
    }

    public void setBlank(boolean blank) {
        this.blank = blank;
        textField.setText(blank ? "" : unit.isEmpty() ? format.format(value) : format.format(value) + " " + unit);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textField.setEnabled(enabled);
        up.setEnabled(enabled);
        down.setEnabled(enabled);
    }

    public void addValueListener(ValueChangeListener l) {
        listenerList.add(ValueChangeListener.class, l);
    }

    public void addChangeListener(ChangeListener l) {
        listenerList.add(ChangeListener.class, l);
    }

    public void fireValueChanged() {
        ValueChangeEvent ve = new ValueChangeEvent(this);
        for (ValueChangeListener l : listenerList.getListeners(ValueChangeListener.class)) {
            l.valueChanged(ve);
        }
        ChangeEvent ce = new ChangeEvent(this);
        for (ChangeListener l : listenerList.getListeners(ChangeListener.class)) {
            l.stateChanged(ce);
        }
    }

    private double limit(double v) {
        if (model != null && model.getMinimum() != null) {
            v = Math.max(v, ((Number) model.getMinimum()).doubleValue());
        }
        if (model != null && model.getMaximum() != null) {
            v = Math.min(v, ((Number) model.getMaximum()).doubleValue());
        }
        return v;
    }

    private void step(int direction) {
        setValue(limit(value + direction * (model == null ? 1 : model.getStepSize().doubleValue())));
        fireValueChanged();
    }

    /**
     * Takes the typed number (unit text may follow); an empty field stays blank, bad text is reset. A number that
     * reads as the shown one (two decimals) leaves the exact value alone.
     */
    private void commit() {
        String text = textField.getText().trim();
        if (!unit.isEmpty() && text.endsWith(unit)) {
            text = text.substring(0, text.length() - unit.length()).trim();
        }
        if (text.isEmpty()) {
            return;
        }
        try {
            double v = format.parse(text).doubleValue();
            if (blank || !format.format(v).equals(format.format(value))) {
                setValue(limit(v));
                fireValueChanged();
            }
            setBlank(blank);
        } catch (ParseException e) {
            setBlank(blank);
        }
    }
}
