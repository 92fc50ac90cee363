package com.galmevex.tta.ash.stub;

import com.galmevex.tta.ash.entities.Audio;
import com.galmevex.tta.ash.entities.MemberFav;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Part of the stand-in for the app's REST server (see StubServer): the audio courses, seeded from
 * stub-data/audios.json, and a member's favourite courses.
 */
final class AudioRoutes {
    private static final List<Audio> AUDIOS =
            StubServer.seed("audios", new TypeToken<List<Audio>>() { }.getType());

    static void register() {
        StubServer.get("audios", req -> AUDIOS);
        StubServer.get("memberFavAudios", req -> {
            Collection<Integer> ids = MemberRoutes.favItemIds(req.intQuery("memberId"), MemberFav.FAV_TYPE_COURSE);
            List<Audio> favs = new ArrayList<>();
            for (Audio audio : AUDIOS) {
                if (ids.contains(audio.getAudioId())) {
                    favs.add(audio);
                }
            }
            return favs;
        });
    }
}
