package app.events;

import app.report.api.ReportFacade;

import com.geek.detection.DetectionEntry;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Shared singleton; all reporting goes through this one instance.
 */
public final class EventReporter {
  public static final EventReporter instance = new EventReporter();

  /**
   * The ratio and count are sent as the first two attributes, ahead of the caller's fields, so
   * receivers can rely on that order.
   */
  public final void reportEvent(float eventRatio, String eventType, int reportCount, String... fields) {
    // Only report event if detection is enabled.
    if (!DetectionEntry.FLAG.isEnabled()) {
      return;
    }

    try {
      // Construct list of attributes for event.
      ArrayList<String> attributeList = CollectionsKt.arrayListOf(
          String.valueOf(eventRatio),
          String.valueOf(reportCount)
      );
      // With no extra fields the list still holds the two leading values.
      CollectionsKt.addAll(attributeList, fields);

      // Re-verify that detection is enabled before sending event.
      if (DetectionEntry.FLAG.isEnabled()) {
        ReportFacade.onOneEvent("nb", eventType, attributeList);
      }
    } catch (Throwable ignored) {
      // Failures while reporting are ignored.
    }
  }

  public final void reportEventDefault(String eventType, int reportCount, String... fields) {
    if (!DetectionEntry.FLAG.isEnabled()) {
      return;
    }

    float sampleRate = DetectionEntry.FLAG.getSampleRate();
    // Uses the flag's current sample rate as the ratio, so callers of this method never pick their
    // own.
    reportEvent(sampleRate, eventType, reportCount, fields);
  }
}
