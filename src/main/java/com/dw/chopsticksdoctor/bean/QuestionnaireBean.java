/*
 * Holds one survey's identifiers and its questions, each question carrying a list of options.
 * String getters at every level return an empty string for null, and getQuestions and getOptions
 * return a new empty ArrayList for null without storing it. Question and Option are inner, not
 * static, classes, so each instance is tied to an enclosing object.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireBean {

    private String survey_pid;
    private String survey_id;
    private List<Question> questions;

    public String getSurvey_pid() {
        return survey_pid == null ? "" : survey_pid;
    }

    public void setSurvey_pid(String survey_pid) {
        this.survey_pid = survey_pid;
    }

    public String getSurvey_id() {
        return survey_id == null ? "" : survey_id;
    }

    public void setSurvey_id(String survey_id) {
        this.survey_id = survey_id;
    }

    /**
     * The empty list is rebuilt on each call while questions is null, so adding to it does not
     * persist; call setQuestions with a real list first.
     */
    public List<Question> getQuestions() {
        return questions == null ? new ArrayList<>() : questions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    /**
     * Being non-static, a Question must be created from an existing QuestionnaireBean instance, as
     * in survey.new Question().
     */
    public class Question {
        private String question_id;
        private List<Option> options;

        public String getQuestion_id() {
            return question_id == null ? "" : question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        public List<Option> getOptions() {
            return options == null ? new ArrayList<>() : options;
        }

        public void setOptions(List<Option> options) {
            this.options = options;
        }

        /**
         * Likewise needs an enclosing Question instance, created as question.new Option().
         */
        public class Option {
            private String ption_pid;
            private String option_id;
            private String title;

            public String getPtion_pid() {
                return ption_pid == null ? "" : ption_pid;
            }

            public void setPtion_pid(String ption_pid) {
                this.ption_pid = ption_pid;
            }

            public String getOption_id() {
                return option_id == null ? "" : option_id;
            }

            public void setOption_id(String option_id) {
                this.option_id = option_id;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
