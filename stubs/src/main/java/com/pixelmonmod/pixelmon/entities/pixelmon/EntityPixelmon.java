// Stand-in for Pixelmon's EntityPixelmon: a Pokémon, by species name, shiny or not.
package com.pixelmonmod.pixelmon.entities.pixelmon;

public class EntityPixelmon {
    private final String name;
    private final boolean shiny;

    public EntityPixelmon(String name, boolean shiny) {
        this.name = name;
        this.shiny = shiny;
    }

    public String getPokemonName() {
        return name;
    }

    public boolean getIsShiny() {
        return shiny;
    }
}
