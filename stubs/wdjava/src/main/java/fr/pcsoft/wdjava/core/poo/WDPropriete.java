// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.poo;

/** A property of a WL class (the app's structures declare none). */
public abstract class WDPropriete {}
