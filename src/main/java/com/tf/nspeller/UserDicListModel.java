/*
 * Holds the user dictionary entries shown in a Swing list, loading them from the "userDicList"
 * speller setting and writing them back with save. The setting stores each entry's path, separated
 * by "|", with a leading "*" marking an enabled entry. addItem, removeItem, clear and
 * setItemEnabled each fire the matching list event so attached views stay in step. getInstance
 * lazily builds one shared model; create builds a separate model that setInstance can install
 * instead.
 */
package com.tf.nspeller;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.AbstractListModel;

import com.tf.common.manager.AppManager;
import com.tf.common.util.ResourceStrings;

class UserDicListModel extends AbstractListModel {
    
    private final static ResourceStrings resourceBundle =
         ResourceStrings.getBundle("com.tf.nspeller.resources.SpellerResource", 
                             Locale.getDefault(), 
                             UserDicListModel.class.getClassLoader());
    
    /**
     * Null until the first getInstance call; storing null through setInstance makes the next
     * getInstance reload from settings.
     */
    private static UserDicListModel instance = null;
    
    /**
     * Elements must be UserDicEntry objects, because setItemEnabled, save and both enabled queries
     * cast them.
     */
    private ArrayList entries;
    
    /**
     * Reads the stored setting at once, so a new model reflects the last save, not unsaved edits
     * held by another model.
     */
    private UserDicListModel() {
        load();
    }
    
    static UserDicListModel getInstance() {
        if(instance == null){
            instance = new UserDicListModel();
        }
        return instance;
    }
    
    static void setInstance(UserDicListModel m){
        instance = m;
    }
    
    /**
     * create a new model. 
     */
    static UserDicListModel create(){
        return new UserDicListModel();
    }

    public int getSize() {
        return entries.size();
    }

    public Object getElementAt(int index) {
        return entries.get(index);
    }
    
    public boolean addItem(Object item){
        
        // Duplicates are found with equals; a rejected item changes nothing and fires no event.
        if(entries.contains(item)){
            return false;
        }else{
            // The size before adding is the new element's index, e.g. 3 entries put the new one at
            // 3.
            int idx = entries.size();
            boolean result = entries.add(item);
            fireIntervalAdded(this, idx, idx);
            return result;
        }
    }
    
    public Object removeItem(int index){
        // The list shrinks before listeners are told; a bad index throws before any event fires.
        Object removed = entries.remove(index);
        fireIntervalRemoved(this, index, index);
        return removed;
    }
    
    public void clear(){
        // The size is taken once because each removal at 0 shrinks the list and fires its own
        // event.
        int size = getSize();
        for(int i = 0; i < size; i++){
            removeItem(0);
        }
    }
    
    public void setItemEnabled(int index, boolean enabled){
        UserDicEntry e = (UserDicEntry)entries.get(index);
        e.enabled = enabled;
        fireContentsChanged(this, index, index);
    }
    
    private void load(){
        UserDicEntry e;
        entries = new ArrayList();
        String elements = SpellerSettings.getInstance().getSetting("userDicList");
        // Only a missing setting gives the default entry; an empty string yields an empty list.
        if(elements == null){
            //no udl info, use default.
            final String path = AppManager.getInstance().getUserDataPath()
                + File.separator + resourceBundle.getString("UDListDialog.userDicName");
            e = new UserDicEntry(path, true);
            entries.add(e);
        }else{
            // Empty tokens are skipped, so the trailing "|" from save adds nothing; "*a|b|" gives
            // a enabled and b disabled.
            StringTokenizer st = new StringTokenizer(elements, "|");
            while(st.hasMoreTokens()){
                // An enabled element starts with a "*", a disabled element has no prefix.
                String el = st.nextToken();
                String path;
                if(el.startsWith("*")){
                    path = el.substring(1);
                    e = new UserDicEntry(path, true);
                    entries.add(e);
                }else{
                    path = el;
                    e = new UserDicEntry(path, false);
                    entries.add(e);
                }
            }
        }
    }
    
    void save() throws IOException{
        final String key = "userDicList";
        String elements = "";
        
        System.out.println(entries.size());

        for(int i = 0; i < entries.size(); i++){
            UserDicEntry e =(UserDicEntry)entries.get(i);
            // An empty list writes "", which load reads back as no entries.
            elements += (e.enabled ? "*" : "") + e.path + "|";
        }

        SpellerSettings.getInstance().setSetting(key, elements);
        SpellerSettings.getInstance().save();
    }
    
    String[] getEnabledPaths(){
        ArrayList enabled = new ArrayList();
        for(int i = 0; i < entries.size(); i++){
            UserDicEntry e =(UserDicEntry)entries.get(i);
            if(e.enabled){
                enabled.add(e.path);
            }
        }
        String[] result = new String[enabled.size()]; 
        enabled.toArray(result);
        return result;
    }
    
    /**
     * Returns the model's own entry objects, so changing their flag directly fires no change
     * event.
     */
    UserDicEntry[] getEnabledEntries(){
        ArrayList enabled = new ArrayList();
        for(int i = 0; i < entries.size(); i++){
            UserDicEntry e =(UserDicEntry)entries.get(i);
            if(e.enabled){
                enabled.add(e);
            }
        }
        UserDicEntry[] result = new UserDicEntry[enabled.size()]; 
        enabled.toArray(result);
        return result;
    }
}
