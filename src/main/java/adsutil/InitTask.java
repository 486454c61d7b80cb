/*
 * Empty class with no fields or methods of its own.
 */
package adsutil;

public class InitTask {
}
