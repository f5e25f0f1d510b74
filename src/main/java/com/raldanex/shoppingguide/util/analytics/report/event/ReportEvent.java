/*
 * Holds an event in three mutable fields that callers fill through setters. The three parts line
 * up with the arguments of ReportSender.send (action, key, properties), where the key can come
 * from ReportKeyBuilder.build applied to the label.
 */
package com.raldanex.shoppingguide.util.analytics.report.event;

import java.io.Serializable;
import java.util.Properties;

/**
 * One analytics event: an action ("click", ...), a label naming what it happened to, and extra
 * properties. Serializable so a screen can hand it on to the next one in a Bundle (where a page
 * was opened from).
 */
public class ReportEvent implements Serializable {

    private String action;
    private String label;
    /**
     * Starts empty, so getProperties is non-null until setProperties(null). Properties is
     * Serializable, which lets the whole event travel in a Bundle; action and label start as null.
     */
    private Properties properties = new Properties();

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
