package eventbus;

/**
 * cn: 桥接方法的参数
 * en: (tag param Type and other info)
 */
public class BridgeParam {
    /**
     * A parameter built with the index-only constructor has null type, name and value and is not
     * optional; there are no setters to fill them in later.
     */
    private int index;                //param's index
    private Class<?> type;            //param's type
    private String name;             //param's name
    private Object value;            //param's value
    private boolean optional;        //is optional?

    public BridgeParam(int index) {
        this.index = index;
    }

    public Object getValue() {
        return value;
    }

    public Class<?> getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public boolean isOptional() {
        return optional;
    }

    /**
     * Stores every field as given, with no null or range checks.
     */
    public BridgeParam(int index, Class<?> type, String name, Object value, boolean optional) {
        this.index = index;
        this.type = type;
        this.name = name;
        this.value = value;
        this.optional = optional;
    }
}
