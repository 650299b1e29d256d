/*
 * Abstract base type with no members, so subclasses inherit no behaviour.
 */
package com.torvetra.torvetra_private_space.db;

public abstract class AbstractSQLManager {

}
