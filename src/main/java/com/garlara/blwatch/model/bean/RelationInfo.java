/*
 * Mutable state of one picker cell: an icon resource id, a label and a checked flag, all filled in
 * by the caller through setters.
 */
package com.garlara.blwatch.model.bean;

/**
 * One relation cell of the relation picker.
 */
public class RelationInfo {
    private int icon;
    private String name;
    /**
     * False until setChecked is called.
     */
    private boolean checked;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
