package com.belredex.allysian.domain.repository;

/**
 * Home widget data source; the home screen loads the widget itself, so no method is asked of it
 * yet.
 */
public interface WidgetRepository {
}
