package edu.belsavel.tina.controller;

import java.util.Map;

/** The controller of a program's browser. */
public abstract class TinaController {

    /**
     * The browser's menus in order, by title. An entry is an Action, or the key under which the
     * browser saves an empty submenu named by it for later filling.
     */
    public abstract Map<String, Object[]> getMenus();
}
