/*
 * Abstract base that holds one Log, which subclasses supply through the constructor.
 */
package app.logs.model

abstract class BaseLog(val log: Log)
