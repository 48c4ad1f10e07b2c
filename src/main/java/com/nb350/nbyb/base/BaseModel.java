package com.nb350.nbyb.base;

/**
 * Marker for the model side of an MVP triple. Models build the requests and return them as
 * Observables; the presenter subscribes.
 */
public interface BaseModel {
}
