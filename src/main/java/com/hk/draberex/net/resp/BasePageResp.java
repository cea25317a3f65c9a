package com.hk.draberex.net.resp;

/**
 * Response wrapper of a paged query: BaseResp plus has_more, true while a next page exists.
 */
public class BasePageResp<T> extends BaseResp<T> {
    private static final long serialVersionUID = 1L;
    private boolean has_more;

    public BasePageResp() {

    }

    public boolean has_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    @Override
    public String toString() {
        return "BasePageResp{" +
                "has_more=" + has_more +
                ", " + super.toString() +
                '}';
    }
}
