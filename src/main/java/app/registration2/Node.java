package app.registration2;

/**
 * Effects of the dashboard feature: the singleton nodes are its parameterless effects, which PostProcessor chains into follow-up actions and NewsPublisher into news.
 */
public abstract class Node extends RegistrationEffect {
    public Node() {
    }
}
