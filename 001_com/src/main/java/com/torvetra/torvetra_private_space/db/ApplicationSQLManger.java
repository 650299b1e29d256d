/*
 * Concrete subclass of AbstractSQLManager that declares no members of its own.
 */
package com.torvetra.torvetra_private_space.db;

public class ApplicationSQLManger extends AbstractSQLManager{

}
