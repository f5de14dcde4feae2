/*
 * Generic store contract: fetch, add and update an entity, and remove it asynchronously as a
 * Completable.
 */
package com.bravenix.mail.model;

import io.reactivex.Completable;

import java.sql.SQLException;

import javax.mail.MessagingException;

public interface IRepository<T> {
    T get(T entity);
    void add(T entity);
    void update(T entity);
    Completable remove(T entity) throws MessagingException, SQLException;
}
