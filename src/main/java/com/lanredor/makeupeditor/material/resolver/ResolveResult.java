/*
 * Holds a resolver's output: the plists to apply and a loaded flag. The resolvers here fill only
 * the list, so loaded stays false until setLoaded is called.
 */
package com.lanredor.makeupeditor.material.resolver;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;

import java.util.List;

public class ResolveResult {
    private List<PlistDataBase> plists;
    private boolean loaded;
    public List<PlistDataBase> getPlists() {
        return plists;
    }

    public void setPlists(List<PlistDataBase> plists) {
        this.plists = plists;
    }
    public void setLoaded(boolean loaded){
        this.loaded = loaded;
    }
    public boolean getLoaded(){
        return loaded;
    }
}
