package com.norsarix.mvp.model;

/**
 * Marker interface extended by every contract's model.
 */
public interface IModel {
}
