package com.galmevex.tta.ash.dtos;

/**
 * One search hit: its type (1 point, 2 network, 3 recipe), the id of the item and its name.
 */
public class SearchResultDTO {
    private int type;
    private int id;
    private String name;

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
