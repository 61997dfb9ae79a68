package valbeto.brugapps;

/**
 * Module that the other modules only declare as a field type; nothing starts or calls it.
 */
public class widgetconfig5 {
}
