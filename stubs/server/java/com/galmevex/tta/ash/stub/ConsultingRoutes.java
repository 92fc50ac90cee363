package com.galmevex.tta.ash.stub;

import com.galmevex.tta.ash.dtos.ServerRespEntity;
import com.galmevex.tta.ash.entities.Doctor;
import com.galmevex.tta.ash.entities.consulting.ConsultingMsg;
import com.galmevex.tta.ash.entities.consulting.ConsultingQuestion;
import com.galmevex.tta.ash.entities.consulting.ConsultingQuestionCategory;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Part of the stand-in for the app's REST server (see StubServer): the consulting questions, the
 * patients' orders (status 0 draft, 1 committed; only a draft can be saved again) with their
 * answers, photos and messages, and the doctors with their files, seeded from
 * stub-data/consulting.json.
 */
final class ConsultingRoutes {

    static class Answer {
        int orderId;
        int questionId;
        String questionName;
    }

    static class File {
        int orderId;
        String path;
        int creatorId;
    }

    /** A stored order, in the fields of the app's ConsultingOrder and ConsultingOrderDetailDTO. */
    static class Order {
        int id;
        int patientId;
        int doctorId;
        int status;
        String age;
        String createTime;
        String updateTime;
        String patientRemark;
        List<Answer> answers = new ArrayList<>();
        List<File> files = new ArrayList<>();
        List<ConsultingMsg> messages = new ArrayList<>();
    }

    /** What the app posts: ConsultingOrderInputDTO. */
    static class Input {
        Order order;
        List<Answer> answers;
        List<File> files;
    }

    static class DoctorFile {
        int doctorId;
        String path;
        String title;
        String remark;
        int sort;
    }

    static class Seed {
        List<ConsultingQuestionCategory> questions;
        List<Doctor> doctors;
        List<DoctorFile> doctorFiles;
        List<Order> orders;
    }

    private static Seed seed;

    static void register() {
        seed = StubServer.seed("consulting", Seed.class);
        StubServer.get("consulting/consultingQuestions", req -> seed.questions);
        StubServer.get("consulting/prepareConsultingOrderFormData", req -> formData(req.intQuery("patientId")));
        StubServer.post("consulting/upload/savePhoto", req -> Collections.singletonMap("entity",
                StubServer.storeFile("consulting", req.fileName(), req.fileBytes())));
        StubServer.post("consulting/addOrder", req -> addOrder(req.body(Input.class)));
        StubServer.post("consulting/listOrders", req -> listOrders(req.body(JsonObject.class)));
        StubServer.get("consulting/orderDetail", req -> orderDetail(req.intQuery("orderId")));
        StubServer.post("consulting/addMsg", req -> addMsg(req.body(ConsultingMsg.class)));
        StubServer.get("doctor/listDoctors", req -> doctors(req.query("keyword")));
        StubServer.get("doctor/doctorFiles", req -> {
            int doctorId = req.intQuery("doctorId");
            List<DoctorFile> found = new ArrayList<>();
            for (DoctorFile f : seed.doctorFiles) {
                if (f.doctorId == doctorId) {
                    found.add(f);
                }
            }
            return found;
        });
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The question categories and the patient's latest draft, if any. */
    private static synchronized JsonObject formData(int patientId) {
        Order draft = null;
        for (Order o : seed.orders) {
            if (o.patientId == patientId && o.status == 0) {
                draft = o;
            }
        }
        JsonObject data = new JsonObject();
        data.add("questions", StubServer.GSON.toJsonTree(seed.questions));
        data.add("order", StubServer.GSON.toJsonTree(draft));
        return data;
    }

    /** Id 0 adds an order; any other id saves over that patient's draft. */
    private static synchronized ServerRespEntity addOrder(Input input) {
        Order in = input.order;
        if (in == null) {
            throw new HttpError(400, "no order");
        }
        Order order = null;
        if (in.id == 0) {
            order = new Order();
            order.id = seed.orders.size() + 1;
            order.patientId = in.patientId;
            order.createTime = now();
            seed.orders.add(order);
        } else {
            for (Order o : seed.orders) {
                if (o.id == in.id && o.patientId == in.patientId && o.status == 0) {
                    order = o;
                }
            }
            if (order == null) {
                throw new HttpError(404, "no draft " + in.id);
            }
        }
        order.status = in.status;
        order.age = in.age;
        order.patientRemark = in.patientRemark;
        order.updateTime = now();
        order.answers = new ArrayList<>();
        for (Answer a : input.answers == null ? new ArrayList<Answer>() : input.answers) {
            a.orderId = order.id;
            a.questionName = questionName(a.questionId);
            order.answers.add(a);
        }
        order.files = input.files == null ? new ArrayList<File>() : input.files;
        for (File f : order.files) {
            f.orderId = order.id;
            f.creatorId = order.patientId;
        }
        return new ServerRespEntity(true, "saved");
    }

    private static String questionName(int questionId) {
        for (ConsultingQuestionCategory c : seed.questions) {
            for (ConsultingQuestion q : c.getQuestions()) {
                if (q.getId() == questionId) {
                    return q.getName();
                }
            }
        }
        throw new HttpError(400, "no such question " + questionId);
    }

    /** By doctor when the doctor id is given, else by patient. */
    private static synchronized JsonElement listOrders(JsonObject param) {
        int doctorId = param.has("doctorId") ? param.get("doctorId").getAsInt() : 0;
        int patientId = param.has("patientId") ? param.get("patientId").getAsInt() : 0;
        List<Order> found = new ArrayList<>();
        for (Order o : seed.orders) {
            if (doctorId != 0 ? o.doctorId == doctorId : o.patientId == patientId) {
                found.add(o);
            }
        }
        return StubServer.GSON.toJsonTree(found);
    }

    private static Order order(int id) {
        for (Order o : seed.orders) {
            if (o.id == id) {
                return o;
            }
        }
        throw new HttpError(404, "no order " + id);
    }

    private static synchronized JsonElement orderDetail(int id) {
        return StubServer.GSON.toJsonTree(order(id));
    }

    /** Appends the message and answers the order's whole thread. */
    private static synchronized JsonElement addMsg(ConsultingMsg msg) {
        Order order = order(msg.getOrderId());
        order.messages.add(msg);
        return StubServer.GSON.toJsonTree(order.messages);
    }

    /** Doctors whose name or speciality holds the keyword; all for an empty one. */
    private static List<Doctor> doctors(String keyword) {
        List<Doctor> found = new ArrayList<>();
        for (Doctor d : seed.doctors) {
            if (keyword == null || d.getName().contains(keyword) || d.getSpeciality().contains(keyword)) {
                found.add(d);
            }
        }
        return found;
    }
}
