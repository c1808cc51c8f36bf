/*
 * Declares the lifecycle callbacks a component implements: setup, three loading stages,
 * scheduling, registering, saving and unregistering.
 */
package com.prilalix.heartofhomie.design;

public interface SimpleDesign {

    public void init();

    public void preload();
    public void load();
    public void postload();

    public void schedule();

    public void register();

    public void save();

    public void unregister();
}
