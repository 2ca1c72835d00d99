package com.selnolor.data;

import java.util.List;

/**
 * A saved filter: its name and the values chosen for it.
 */
public class FiltersModel {

    private String Name;
    private List<String> Values;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<String> getValues() {
        return Values;
    }

    public void setValues(List<String> values) {
        Values = values;
    }
}
