// Stands in for the report server: thrown when the user lacks a privilege; the host answers 403.
package com.fr.fs.web;

public class NoPrivilegeException extends Exception {
}
