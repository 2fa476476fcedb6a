/*
 * Interface that extends JwtService and adds nothing of its own.
 */
package app.feature;

import app.auth.JwtService;

public interface Feature extends JwtService {}
