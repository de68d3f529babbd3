package me.dwnld.core.network.objects;

/**
 * A filter object passed to Keen IO analytic data request. filters by one of valid types
 */

public class KeenIOFilterProperty {
    private static final String NAME = "property_name";
    private static final String VALUE = "property_value";
    private static final String OPERATOR = "operator";
    private String mName;
    private String mValue;
    private String mOperator;

    /**
     * Values are stored as given, with no check on the name or operator. There are no setters, so
     * a filter is fixed after construction.
     */
    public KeenIOFilterProperty(String name, String value, String operator) {
        mName = name;
        mValue = value;
        mOperator = operator;
    }

    public String getmName() {
        return mName;
    }

    public String geValue() {
        return mValue;
    }

    public String geOperator() {
        return mOperator;
    }
}
