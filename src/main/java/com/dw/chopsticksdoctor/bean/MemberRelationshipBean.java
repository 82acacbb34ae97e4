/*
 * Pairs an empi with a relation string. The only constructor takes both values, and the getters
 * return them as stored, null included.
 */
package com.dw.chopsticksdoctor.bean;

/**  和老人的关系
 */
public class MemberRelationshipBean {
    private String empi;
    private String socialRelations;

    /**
     * There is no no-argument constructor, so new MemberRelationshipBean() does not compile, and
     * both values must be supplied up front.
     */
    public MemberRelationshipBean(String empi, String socialRelations) {
        this.empi = empi;
        this.socialRelations = socialRelations;
    }

    public String getEmpi() {
        return empi;
    }

    public void setEmpi(String empi) {
        this.empi = empi;
    }

    public String getSocialRelations() {
        return socialRelations;
    }

    public void setSocialRelations(String socialRelations) {
        this.socialRelations = socialRelations;
    }
}
