/*
 * Read-only result with getters only: the main body type and a list of the other body types.
 * Nothing here sets either field.
 */
package com.galmevex.tta.ash.dtos;

import com.galmevex.tta.ash.entities.diagnosis.BodyType;

import java.util.List;

/**
 * 辨识结果：主体质及兼有的体质
 */
public class DiagnosisResultDTO {

    private BodyType mainBodyType;
    private List<BodyType> alternativeTypes;

    public BodyType getMainBodyType() {
        return mainBodyType;
    }

    public List<BodyType> getAlternativeTypes() {
        return alternativeTypes;
    }
}
