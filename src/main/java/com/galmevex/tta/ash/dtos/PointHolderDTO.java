package com.galmevex.tta.ash.dtos;

import com.galmevex.tta.ash.entities.Acupoint;

import java.util.List;

/**
 * One section of the acupoint list: a network with its category and the points in it. The id is
 * an int so that AcupointListAdapter can compare ids with ==.
 */
public class PointHolderDTO {
    private String category;
    private int networkId;
    private String networkName;
    private List<Acupoint> points;

    public PointHolderDTO(String category, int networkId, String networkName) {
        this.category = category;
        this.networkId = networkId;
        this.networkName = networkName;
    }

    public String getCategory() {
        return category;
    }

    public int getNetworkId() {
        return networkId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public List<Acupoint> getPoints() {
        return points;
    }

    public void setPoints(List<Acupoint> points) {
        this.points = points;
    }
}
