/*
 * These are compile-time constants, so Java inlines them into callers, and callers must be
 * recompiled when they change.
 */
package com.dratavo.common_uses;

/**
 * Scheme and host of the web site whose pages the app opens (projects, link-to-fill pages).
 */
public class ServerConfig {

    public static final String scheme = "https";

    public static final String host = "www.docsapp.example";
}
