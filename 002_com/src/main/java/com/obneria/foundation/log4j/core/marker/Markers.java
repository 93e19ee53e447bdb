/*
 * Holds the shared log4j marker named APPLICATION; MarkerManager hands back the same instance on
 * every lookup of that name.
 */
package com.obneria.foundation.log4j.core.marker;

import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

/**
 * 日志标记
 */
public final class Markers {

	public static final Marker APPLICATION = MarkerManager.getMarker("APPLICATION");

	private Markers() {
	}
}
