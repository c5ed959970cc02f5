/*
 * Holds the game's texture atlases, loaded through a libGDX AssetManager from a directory chosen
 * by screen size. Loading has two phases: loadAtlas and loadAtlases only queue files, and
 * fetchPackAtlas and fetchAtlases read them back once the AssetManager has finished loading. The
 * main pack goes in atlas and the others go in atlases, keyed by file name. unloadAll and
 * disposeAll release them, with each step guarded so that one failure does not stop the rest.
 */
package com.gartevik.kidsballoon.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.gartevik.kidsballoon.GameConfig;
import com.gartevik.kidsballoon.data.tree.TreeItem;
import com.gartevik.kidsballoon.data.tree.TreeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class TextureManager {


    public TextureAtlas atlas=null;
    public HashMap<String, Texture> textures;
    public HashMap<String, Texture> extraTextures;
    public ArrayList<ParticleEffectPool.PooledEffect> particleEffects;
    public HashMap<String, TextureAtlas> atlases;
    /**
     * Lists the files under the atlas directory; the constructor fills it with a single entry,
     * atlas.atlas.
     */
    private TreeNode atlasConfig;
    public AssetManager assetManager;

    public String resolutionDir;

    public TextureManager(){
        textures=new HashMap<String,Texture>(1);
        extraTextures=new HashMap<String, Texture>(1);
        particleEffects=new ArrayList<ParticleEffectPool.PooledEffect>(1);
        atlases=new HashMap<String,TextureAtlas>();
        Gdx.app.log("com.gartevik.kidsballoon.manager.TextureManager","Config.SIZE : "+GameConfig.selectedSize);
        // The second element comes first: a selectedSize of {800, 480} gives the directory
        // "480_800".
        resolutionDir =  GameConfig.selectedSize[1]+"_"+GameConfig.selectedSize[0];
        atlasConfig = new TreeNode();
        atlasConfig.level = 0;
        atlasConfig.name = "atlas";
        ArrayList<TreeItem> children = new ArrayList<TreeItem>();
        TreeItem child1 = new TreeItem();
        child1.text="atlas.atlas";
        children.add(child1);
        atlasConfig.children = children;

        assetManager=new AssetManager();
    }

    public void loadAtlas(){
    	
        assetManager.load(resolutionDir + "/textures/pack.atlas",TextureAtlas.class);
    }

    public void fetchPackAtlas(){
        // assetManager.get throws if this file has not finished loading, so call this only after
        // loading completes.
        atlas=assetManager.get(resolutionDir + "/textures/pack.atlas", TextureAtlas.class);
    }

    public void disposeTextures(){
        Iterator<String> iterator=extraTextures.keySet().iterator();
        String key="";

        while(iterator.hasNext()){
            key=iterator.next();
            try{
                extraTextures.get(key).dispose();

            }catch(Exception ex){
            }
        }
    }

    public void loadAtlases(){


        String configDir=resolutionDir+"/atlas/";

        if(atlasConfig.children.size()>0){
            for(int i=0;i<atlasConfig.children.size();i++){
                // Files already stored in atlases are not queued again.
                if(!atlases.containsKey(atlasConfig.children.get(i).text)){
                    assetManager.load(configDir +atlasConfig.children.get(i).text, TextureAtlas.class);
                }
            }
        }
    }

    public void fetchAtlases(){
        String configDir=resolutionDir+"/atlas/";
        if(atlasConfig.children.size()>0){
            for(int i=0;i<atlasConfig.children.size();i++){
                // Keyed by the bare file name, which unloadAll reuses to rebuild the asset path.
                atlases.put(atlasConfig.children.get(i).text,assetManager.get(configDir + atlasConfig.children.get(i).text, TextureAtlas.class));
            }
        }
    }


    public void unloadAll(){
        try{
            assetManager.unload(resolutionDir+"/textures/pack.atlas");
        }catch(Exception ex){}
        try{
            // Guarded separately, so a null atlas that was never fetched does not stop the atlases
            // below from being released.
            atlas.dispose();
            atlas=null;
        }catch(Exception ex){}

        try {
            String key;
            Iterator<String> iterator=atlases.keySet().iterator();
            while(iterator.hasNext()) {
                key = iterator.next();
                try {

                    atlases.get(key).dispose();
                    assetManager.unload(resolutionDir+"/atlas/"+key);

                } catch (Exception ex) {
                }
            }
            // Cleared after the loop, so a later loadAtlases queues every file again.
            atlases.clear();
        }catch(Exception ex){}



    }

    public TextureAtlas.AtlasRegion findRegion(String name){
        // Searches only the main pack; it throws while atlas is null, that is, until
        // fetchPackAtlas has run.
        return atlas.findRegion(name);
    }

    public void disposeAll(){

        // unloadAll must run before assetManager.dispose, because it needs a live manager to
        // unload by path.
        unloadAll();
        disposeTextures();
        assetManager.dispose();

    }



}
