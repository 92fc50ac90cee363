/*
 * Read-only pair of an option's display text and its score, with getters only.
 */
package com.galmevex.tta.ash.entities.diagnosis;

/**
 * 问题的一个选项及其分值
 */
public class QuestionOption {

    private String option;
    private int score;

    public String getOption() {
        return option;
    }

    public int getScore() {
        return score;
    }
}
