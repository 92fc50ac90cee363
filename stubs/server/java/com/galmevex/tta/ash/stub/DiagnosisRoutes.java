package com.galmevex.tta.ash.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's REST server (see StubServer): the body-check questions, the
 * diagnosis from the chosen scores, each member's past results and the body types' descriptions,
 * seeded from stub-data/diagnosis.json. A question counts toward its body type; the type with
 * the highest total is the main one, the others whose total reaches alternativeThreshold are the
 * alternatives.
 */
final class DiagnosisRoutes {

    static class BodyType {
        long id;
        String name;
    }

    static class Option {
        String option;
        int score;
    }

    static class Question {
        long id;
        long typeId;
        String questionName;
        List<Option> options;
    }

    static class Category {
        String name;
    }

    static class Description {
        long typeId;
        String remark;
        Category category;
    }

    static class Seed {
        int alternativeThreshold;
        List<BodyType> bodyTypes;
        List<Question> questions;
        List<Description> descriptions;
    }

    /** What the app posts: DiagnosisInput with its DiagnosisInputDTO answers. */
    static class Input {
        int memberId;
        List<Answer> inputs;
    }

    static class Answer {
        long questionId;
        int score;
    }

    static class Result {
        BodyType mainBodyType;
        List<BodyType> alternativeTypes = new ArrayList<>();
    }

    /** One stored result, as the app's DiagnosisResultListDTO reads it. */
    static class ListItem {
        long mainTypeId;
        String mainTypeName;
        String alternativeTypeNames;
        String createdAt;
    }

    private static Seed seed;
    private static final Map<Integer, List<ListItem>> RESULTS = new HashMap<>();

    static void register() {
        seed = StubServer.seed("diagnosis", Seed.class);
        StubServer.get("diagnosis/listQuestions", req -> seed.questions);
        StubServer.post("diagnosis/diagnose", req -> diagnose(req.body(Input.class)));
        StubServer.get("diagnosis/resultList", req -> resultList(req.intQuery("memberId")));
        StubServer.get("diagnosis/typeDescriptions", req -> {
            long typeId = req.intQuery("typeId");
            List<Description> found = new ArrayList<>();
            for (Description d : seed.descriptions) {
                if (d.typeId == typeId) {
                    found.add(d);
                }
            }
            return found;
        });
    }

    private static synchronized List<ListItem> resultList(int memberId) {
        List<ListItem> list = RESULTS.get(memberId);
        return list == null ? new ArrayList<ListItem>() : new ArrayList<>(list);
    }

    private static synchronized Result diagnose(Input input) {
        if (input.inputs == null || input.inputs.isEmpty()) {
            throw new HttpError(400, "no answers");
        }
        Map<Long, Integer> totals = new HashMap<>();
        for (Answer answer : input.inputs) {
            Question question = null;
            for (Question q : seed.questions) {
                if (q.id == answer.questionId) {
                    question = q;
                }
            }
            if (question == null) {
                throw new HttpError(400, "no such question " + answer.questionId);
            }
            Integer total = totals.get(question.typeId);
            totals.put(question.typeId, (total == null ? 0 : total) + answer.score);
        }
        Result result = new Result();
        int best = Integer.MIN_VALUE;
        for (BodyType type : seed.bodyTypes) {
            Integer total = totals.get(type.id);
            if (total != null && total > best) {
                best = total;
                result.mainBodyType = type;
            }
        }
        StringBuilder names = new StringBuilder();
        for (BodyType type : seed.bodyTypes) {
            Integer total = totals.get(type.id);
            if (type != result.mainBodyType && total != null && total >= seed.alternativeThreshold) {
                result.alternativeTypes.add(type);
                names.append(names.length() > 0 ? " " : "").append(type.name);
            }
        }
        ListItem item = new ListItem();
        item.mainTypeId = result.mainBodyType.id;
        item.mainTypeName = result.mainBodyType.name;
        item.alternativeTypeNames = names.toString();
        item.createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        List<ListItem> list = RESULTS.get(input.memberId);
        if (list == null) {
            list = new ArrayList<>();
            RESULTS.put(input.memberId, list);
        }
        list.add(item);
        return result;
    }
}
