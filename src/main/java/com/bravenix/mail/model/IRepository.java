package com.bravenix.mail.model;

import f.b.b;

import java.sql.SQLException;

import javax.mail.MessagingException;

/**
 * Only remove declares checked mail and database errors.
 */
public interface IRepository<T> {
    T get(T entity);
    void add(T entity);
    void update(T entity);
    b remove(T entity) throws MessagingException, SQLException;
}
