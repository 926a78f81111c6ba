/*
 * Describes one menu entry by name, URL, title and an int type. It can be built empty or through a
 * four-argument constructor, and each field has a plain getter and setter. MenuListCallback and
 * ChildAppMenuListCallback deliver lists of it to their handlers.
 */
package com.miremex.library.model;

public class MenuModel {
    private String MenuName;

    private String MenuUrl;

    private String MenuTitle;
    public MenuModel (){
    }
    /**
     * Parameter order is title, URL, name, type, which differs from the field order, so swapping
     * the first three strings does not cause a compile error.
     */
    public MenuModel(String MenuTitle,String MenuUrl,String MenuName,int MenuType)
    {
        this.MenuTitle = MenuTitle;
        this.MenuUrl = MenuUrl;
        this.MenuName = MenuName;
        this.MenuType = MenuType;
    }

    public String getMenuTitle() {
        return MenuTitle;
    }

    public void setMenuTitle(String MenuTitle) {
        this.MenuTitle = MenuTitle;
    }
    /**
     * Though declared below the methods, MenuType is an ordinary field; it is 0 when the empty
     * constructor is used.
     */
    private int MenuType;

    public String getMenuUrl() {
        return MenuUrl;
    }

    public void setMenuUrl(String MenuUrl) {
        this.MenuUrl = MenuUrl;
    }

    public String getMenuName() {
        return MenuName;
    }

    public void setMenuName(String MenuName) {
        this.MenuName = MenuName;
    }

    public int getMenuType() {
        return MenuType;
    }

    public void setMenuType(int MenuType) {
        this.MenuType = MenuType;
    }
}
