package app.login;

import app.pin.LoadingLayoutConfiguration;

public interface LoginListener extends LoadingLayoutConfiguration {
}
