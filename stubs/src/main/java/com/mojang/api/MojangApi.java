// Stand-in for Mojang's public profile API (api.mojang.com and sessionserver.mojang.com), an outside service: answers from an accounts file over HTTP on loopback.
package com.mojang.api;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class MojangApi {

	// accounts: "<name> <uuid, 32 hex> <skin url>" a line.
	public static HttpServer start(int port, File accounts) throws IOException, GeneralSecurityException {
		Map<String, String[]> byName = new HashMap<String, String[]>();
		Map<String, String[]> byId = new HashMap<String, String[]>();
		for (String line : Files.readAllLines(accounts.toPath(), StandardCharsets.UTF_8)) {
			String[] account = line.trim().split("\\s+");
			if (account.length == 3) {
				byName.put(account[0].toLowerCase(Locale.ROOT), account);
				byId.put(account[1], account);
			}
		}
		// The key pair is new on each start, so these signatures match no published Mojang key,
		// unlike the real session server, whose textures signature clients check against Mojang's
		// public key.
		KeyPair key = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/users/profiles/minecraft/", exchange -> {
			String[] account = byName.get(lastSegment(exchange).toLowerCase(Locale.ROOT));
			answer(exchange, account == null ? null : "{\"id\":\"" + account[1] + "\",\"name\":\"" + account[0] + "\"}");
		});
		server.createContext("/session/minecraft/profile/", exchange -> {
			String[] account = byId.get(lastSegment(exchange));
			if (account == null) {
				answer(exchange, null);
				return;
			}
			// The textures JSON here has no timestamp field, unlike the one the real session
			// server returns.
			String textures = Base64.getEncoder().encodeToString(("{\"profileId\":\"" + account[1] + "\",\"profileName\":\"" + account[0]
					+ "\",\"textures\":{\"SKIN\":{\"url\":\"" + account[2] + "\"}}}").getBytes(StandardCharsets.UTF_8));
			try {
				Signature signature = Signature.getInstance("SHA1withRSA");
				signature.initSign(key.getPrivate());
				signature.update(textures.getBytes(StandardCharsets.UTF_8));
				answer(exchange, "{\"id\":\"" + account[1] + "\",\"name\":\"" + account[0] + "\",\"properties\":[{\"name\":\"textures\",\"value\":\""
						+ textures + "\",\"signature\":\"" + Base64.getEncoder().encodeToString(signature.sign()) + "\"}]}");
			} catch (GeneralSecurityException exception) {
				throw new IOException(exception);
			}
		});
		server.start();
		return server;
	}

	private static String lastSegment(HttpExchange exchange) {
		String path = exchange.getRequestURI().getPath();
		return path.substring(path.lastIndexOf('/') + 1);
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		if (body == null) {
			exchange.sendResponseHeaders(204, -1);
		} else {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream stream = exchange.getResponseBody()) {
				stream.write(bytes);
			}
		}
		exchange.close();
	}

	// java -cp server.jar com.mojang.api.MojangApi <port> <accounts file>
	public static void main(String[] args) throws IOException, GeneralSecurityException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Mojang API stand-in on http://localhost:" + server.getAddress().getPort());
	}
}
