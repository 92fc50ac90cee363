/*
 * Read-only holder for one self-test question: its id, its text and its list of scored options,
 * each exposed by a getter and none settable here.
 */
package com.galmevex.tta.ash.entities.diagnosis;

import java.util.List;

/**
 * 体质自测的问题，带有可选的选项及其分值
 */
public class Question {

    private long id;
    private String questionName;
    private List<QuestionOption> options;

    public long getId() {
        return id;
    }

    public String getQuestionName() {
        return questionName;
    }

    public List<QuestionOption> getOptions() {
        return options;
    }
}
