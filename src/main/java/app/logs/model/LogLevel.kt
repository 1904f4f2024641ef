/*
 * Severity levels a Log carries, declared from FATAL down to INFO.
 */
package app.logs.model

enum class LogLevel {
    FATAL, ERROR, WARN, INFO
}
