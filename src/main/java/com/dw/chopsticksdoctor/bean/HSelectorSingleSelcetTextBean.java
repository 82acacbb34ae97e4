/*
 * Wraps a list of option entries, each holding an id and a text. Both list getters read the same
 * field.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.ArrayList;
import java.util.List;

/**  控件选择返回bean
 */
public class HSelectorSingleSelcetTextBean {

    private List<HSelectorOption> options;

    /**
     * When the field is null, the getter builds a new empty list without storing it, so items
     * added to that list are lost.
     */
    public List<HSelectorOption> getOptions() {
        return options == null ? new ArrayList<>() : options;
    }

    public void setOptions(List<HSelectorOption> options) {
        this.options = options;
    }

    /**
     * Returns exactly what getOptions returns, from the same field.
     */
    public List<HSelectorOption> getCardTypeOptions() {
        return options == null ? new ArrayList<>() : options;
    }

    /**
     * Private and non-static, so each option keeps a reference to an enclosing bean and only this
     * class can name the type; its getters map null to an empty string.
     */
    private class HSelectorOption {
        private String optionId;
        private String optionText;

        public String getOptionId() {
            return optionId == null ? "" : optionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public String getOptionText() {
            return optionText == null ? "" : optionText;
        }

        public void setOptionText(String optionText) {
            this.optionText = optionText;
        }
    }
}
