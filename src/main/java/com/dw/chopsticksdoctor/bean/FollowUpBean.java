package com.dw.chopsticksdoctor.bean;

/**
 * One follow-up service class with its count of open tasks and those tasks.
 */
public class FollowUpBean {

    /**
     * The service id, sent back as serviceid when the class is opened.
     */
    private String id;
    private String name;
    /**
     * Count of open tasks, as text; "" when absent.
     */
    private String number;
    private MemosListBean memosListBean;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number == null ? "" : number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * May return null when the class carries no task list.
     */
    public MemosListBean getMemosListBean() {
        return memosListBean;
    }

    public void setMemosListBean(MemosListBean memosListBean) {
        this.memosListBean = memosListBean;
    }
}
