package edu.belsavel.tina.util;

/** The help sets shipped in the resources. */
public enum HelpSets {
    CP("/help/cp.hs"), PII_INSTR("/help/pii_instr.hs");

    final String fResource;

    HelpSets(String aResource) {
        fResource = aResource;
    }
}
