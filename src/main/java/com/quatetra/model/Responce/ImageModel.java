package com.quatetra.model.Responce;

import java.io.Serializable;

/**
 * A proof image of a submitted form. The form sends an empty list of them, so it has no fields.
 */
public class ImageModel implements Serializable {
}
