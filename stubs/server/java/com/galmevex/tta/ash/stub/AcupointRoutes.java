package com.galmevex.tta.ash.stub;

import com.galmevex.tta.ash.entities.Acupoint;
import com.galmevex.tta.ash.entities.AcupointNetwork;
import com.galmevex.tta.ash.entities.AcupointPicture;
import com.galmevex.tta.ash.entities.MemberFav;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Part of the stand-in for the app's REST server (see StubServer): the networks (meridians), their
 * acupoints and the points' pictures, seeded from stub-data/acupoints.json, and a member's
 * favourite acupoints. SearchRoutes reads POINTS and NETWORKS.
 */
final class AcupointRoutes {
    /** The shape of stub-data/acupoints.json. */
    private static final class Seed {
        List<AcupointNetwork> networks;
        List<Acupoint> points;
        List<AcupointPicture> pictures;
    }

    private static final Seed SEED = StubServer.seed("acupoints", Seed.class);
    static final List<AcupointNetwork> NETWORKS = SEED.networks;
    static final List<Acupoint> POINTS = SEED.points;

    static void register() {
        StubServer.get("acupoints", req -> POINTS);
        StubServer.get("acupoint", req -> point(req.intQuery("pointId")));
        StubServer.get("pointPictures", req -> {
            int pointId = point(req.intQuery("pointId")).getPointId();
            List<AcupointPicture> pictures = new ArrayList<>();
            for (AcupointPicture picture : SEED.pictures) {
                // AcupointPicture has no getter for its point id; its JSON form has it.
                if (StubServer.GSON.toJsonTree(picture).getAsJsonObject().get("pointId").getAsInt() == pointId) {
                    pictures.add(picture);
                }
            }
            return pictures;
        });
        StubServer.get("network", req -> {
            int networkId = req.intQuery("networkId");
            for (AcupointNetwork network : NETWORKS) {
                if (network.getNetworkId() == networkId) {
                    return network;
                }
            }
            throw new HttpError(404, "no such network");
        });
        StubServer.get("memberFavAcupoints", req -> {
            Collection<Integer> ids = MemberRoutes.favItemIds(req.intQuery("memberId"), MemberFav.FAV_TYPE_ACUPOINT);
            List<Acupoint> favs = new ArrayList<>();
            for (Acupoint point : POINTS) {
                if (ids.contains(point.getPointId())) {
                    favs.add(point);
                }
            }
            return favs;
        });
    }

    private static Acupoint point(int pointId) {
        for (Acupoint point : POINTS) {
            if (point.getPointId() == pointId) {
                return point;
            }
        }
        throw new HttpError(404, "no such acupoint");
    }
}
