package com.galmevex.tta.ash.stub;

import com.galmevex.tta.ash.dtos.ServerRespEntity;
import com.galmevex.tta.ash.entities.Member;
import com.galmevex.tta.ash.entities.MemberFav;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Part of the stand-in for the app's REST server (see StubServer): members, SMS login codes (printed
 * on the console in place of the SMS), header photos, suggestions and favourites, seeded from
 * stub-data/members.json.
 */
public final class MemberRoutes {
    private static final Random RANDOM = new Random();
    private static final List<Member> MEMBERS = new ArrayList<>();
    private static final List<MemberFav> FAVS = new ArrayList<>();
    private static final Map<String, String> CODES = new HashMap<>();
    private static final List<String[]> SUGGESTIONS = new ArrayList<>();

    /** The shape of stub-data/members.json. */
    private static final class Seed {
        List<Member> members;
        List<MemberFav> favs;
    }

    private MemberRoutes() {
    }

    static void register() {
        Seed seed = StubServer.seed("members", Seed.class);
        MEMBERS.addAll(seed.members);
        FAVS.addAll(seed.favs);

        StubServer.get("requestCode", req -> issueCode(required(req.query("phone"), "phone")));
        StubServer.get("loginByPhone", req -> login(required(req.query("phone"), "phone"), req.intQuery("code")));
        StubServer.get("memberByPhone", req -> memberByPhone(req.query("phone")));
        StubServer.get("memberById", req -> memberById(req.intQuery("id")));
        StubServer.post("saveMember", req -> saveMember(req.body(Member.class)));
        StubServer.post("upload/savePhoto", req -> savePhoto(req.part("phone"), req.fileName(), req.fileBytes()));
        StubServer.post("saveSuggestion", req -> saveSuggestion(req.body(JsonObject.class)));
        StubServer.post("saveMemberFav", req -> saveFav(req.body(MemberFav.class)));
        StubServer.post("deleteMemberFav", req -> deleteFav(req.body(MemberFav.class)));
    }

    /** The ids of a member's favourites of one type (0 acupoint, 1 course, 2 recipe), oldest first. */
    public static synchronized List<Integer> favItemIds(int memberId, int type) {
        List<Integer> ids = new ArrayList<>();
        for (MemberFav fav : FAVS) {
            if (fav.getMemberId() == memberId && fav.getType() == type) {
                ids.add(fav.getDestId());
            }
        }
        return ids;
    }

    /** The code last sent to this phone and not yet used, as the SMS would carry it; null if none. */
    public static synchronized String issuedCode(String phone) {
        return CODES.get(phone);
    }

    /** The member with this phone, or null. */
    public static synchronized Member member(String phone) {
        for (Member m : MEMBERS) {
            if (m.getPhone().equals(phone)) {
                return m;
            }
        }
        return null;
    }

    /** The contents of the suggestions sent with this phone, oldest first. */
    public static synchronized List<String> suggestions(String phone) {
        List<String> contents = new ArrayList<>();
        for (String[] s : SUGGESTIONS) {
            if (phone.equals(s[0])) {
                contents.add(s[1]);
            }
        }
        return contents;
    }

    private static String required(String value, String name) {
        if (value == null || value.isEmpty()) {
            throw new HttpError(400, "missing " + name);
        }
        return value;
    }

    private static synchronized ServerRespEntity issueCode(String phone) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        CODES.put(phone, code);
        System.out.println("SMS to " + phone + ": login code " + code);
        return new ServerRespEntity(true, "code sent");
    }

    /** The code goes with its phone and is used up; a first login creates the member. */
    private static synchronized Member login(String phone, int code) {
        String issued = CODES.get(phone);
        if (issued == null || Integer.parseInt(issued) != code) {
            throw new HttpError(401, "wrong code");
        }
        CODES.remove(phone);
        Member m = member(phone);
        if (m == null) {
            int id = 0;
            for (Member other : MEMBERS) {
                id = Math.max(id, other.getMemberId());
            }
            m = new Member(id + 1, phone, null, null);
            MEMBERS.add(m);
        }
        return m;
    }

    private static synchronized Member memberByPhone(String phone) {
        Member m = member(phone);
        if (m == null) {
            throw new HttpError(404, "no member with phone " + phone);
        }
        return m;
    }

    private static synchronized Member memberById(int id) {
        for (Member m : MEMBERS) {
            if (m.getMemberId() == id) {
                return m;
            }
        }
        throw new HttpError(404, "no member " + id);
    }

    private static synchronized ServerRespEntity saveMember(Member member) {
        MEMBERS.set(MEMBERS.indexOf(memberById(member.getMemberId())), member);
        return new ServerRespEntity(true, "saved");
    }

    private static synchronized Member savePhoto(String phone, String fileName, byte[] bytes) {
        Member old = memberByPhone(phone);
        String path = StubServer.storeFile("header", fileName, bytes);
        Member m = new Member(old.getMemberId(), phone, old.getWeixin(), path);
        MEMBERS.set(MEMBERS.indexOf(old), m);
        return m;
    }

    private static synchronized ServerRespEntity saveSuggestion(JsonObject suggestion) {
        String content = suggestion.has("content") ? suggestion.get("content").getAsString() : "";
        if (content.isEmpty()) {
            throw new HttpError(400, "empty suggestion");
        }
        String phone = suggestion.has("phone") ? suggestion.get("phone").getAsString() : null;
        SUGGESTIONS.add(new String[] {phone, content});
        return new ServerRespEntity(true, "saved");
    }

    private static synchronized ServerRespEntity saveFav(MemberFav fav) {
        memberById(fav.getMemberId());
        if (!favItemIds(fav.getMemberId(), fav.getType()).contains(fav.getDestId())) {
            FAVS.add(fav);
        }
        return new ServerRespEntity(true, "saved");
    }

    private static synchronized ServerRespEntity deleteFav(MemberFav fav) {
        for (MemberFav f : FAVS) {
            if (f.getMemberId().equals(fav.getMemberId()) && f.getDestId().equals(fav.getDestId())
                    && f.getType().equals(fav.getType())) {
                FAVS.remove(f);
                return new ServerRespEntity(true, "removed");
            }
        }
        return new ServerRespEntity(false, "no such favourite");
    }
}
