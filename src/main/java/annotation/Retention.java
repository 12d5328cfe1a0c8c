/*
 * Declares three retention levels and exposes them through a Kotlin EnumEntries list built once
 * from values().
 */
package annotation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Annotation retention.
 */
public enum Retention {
  SOURCE,
  BINARY,
  RUNTIME,
  ;
  @NotNull
  public static EnumEntries<Retention> getEntries() {
    return entries;
  }

  private static final EnumEntries<Retention> entries = EnumEntriesKt.enumEntries(values());
}
