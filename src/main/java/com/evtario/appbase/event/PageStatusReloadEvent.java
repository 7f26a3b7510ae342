/*
 * A marker event with no fields; its type alone tells subscribers to load their page again.
 */
package com.evtario.appbase.event;

public class PageStatusReloadEvent {
}
